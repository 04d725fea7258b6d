package datasource

import java.io.File

/** The folder that fetched documents are written into. */
class DiskDataSource(val directory: File)
