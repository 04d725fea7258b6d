package app.storage.di

import android.content.Context
import token.UserConfiguration
import tokenstorage.TokenStorageConfig

/** Opens the token storage of a user (the MeldaRen plugin's storage provider). */
typealias StorageProviderFactory = (Context, UserConfiguration) -> TokenStorageConfig
