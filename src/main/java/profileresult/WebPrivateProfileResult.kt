package profileresult

/** What the IxleNia screen's web-profile use case answers (its callers read nothing yet). */
class WebPrivateProfileResult
