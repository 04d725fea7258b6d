package app.security.factory

/** Made when the security component is first installed; no member of it is read. */
class SecurityInterceptorFactory
