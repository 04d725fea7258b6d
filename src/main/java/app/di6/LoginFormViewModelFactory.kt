package app.di6

import app.login.form.LoginFormConfig
import login.DocumentItemMapper
import org.koin.core.definition.Definition

/**
 * Builds the DocumentItemMapper from the LoginFormConfig resolved from the container.
 */
val loginFormViewModelFactory: Definition<DocumentItemMapper> = { DocumentItemMapper(get<LoginFormConfig>()) }
