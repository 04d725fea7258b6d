package report

/**
 * The app's report service: AppBootstrap's own module binds one for the whole app
 * (`singleOf(::ReportService)`). No file calls a member of it, so it holds none.
 */
class ReportService
