/*
 * Defines how the container builds a LoginViewStateMapper by resolving three login dependencies
 * and passing them to its constructor.
 */
package app.di6

import app.login.form.FormFactory
import app.login.form.LoginFormConfig
import app.login.form.LoginStateFactory
import login.LoginViewStateMapper
import org.koin.core.definition.Definition

/**
 * Each get() throws if its type has no registered definition.
 */
val bindingCompositeFactory: Definition<LoginViewStateMapper> = {
    var state: LoginStateFactory = get()
    var formFactory: FormFactory = get()
    var config: LoginFormConfig = get()
    
    LoginViewStateMapper(
        rememberedUserBiometricsViewState = state,
        rememberedUserViewState = formFactory,
        credentialsViewState = config
    )
}
