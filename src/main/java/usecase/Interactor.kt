/*
 * Narrows SuspendScopedAction to one suspending call taking ConfigureWebPrivateProfileParams and
 * returning a WebPrivateProfileResult.
 */
package usecase

import app.util.functional.SuspendScopedAction
import profileresult.WebPrivateProfileResult
import webprofile.ConfigureWebPrivateProfileParams

interface Interactor :
    SuspendScopedAction<ConfigureWebPrivateProfileParams, WebPrivateProfileResult> {

    override suspend fun execute(params: ConfigureWebPrivateProfileParams): WebPrivateProfileResult
}
