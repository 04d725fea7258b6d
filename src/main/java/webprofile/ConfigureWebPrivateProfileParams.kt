package webprofile

/** What the IxleNia screen's web-profile use case is given (its callers pass nothing yet). */
class ConfigureWebPrivateProfileParams
