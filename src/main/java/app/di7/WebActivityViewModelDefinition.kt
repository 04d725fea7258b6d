/*
 * Builds the user type binder from two resolution parameters.
 */
package app.di7

import ixlenia.presentation.viewmodel.IxleNiaViewModel
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import org.koin.core.definition.Definition
import usertype.IxleNiaUserTypeBinder
import usertype.UserTypeBinder

/**
 * The parameters are taken by position, so callers must pass the activity first and the view model
 * second.
 */
val WebActivityViewModelDefinition: Definition<UserTypeBinder> = { (activity: IxleNiaActivity, viewModel: IxleNiaViewModel) ->
    IxleNiaUserTypeBinder(activity, viewModel)
}
