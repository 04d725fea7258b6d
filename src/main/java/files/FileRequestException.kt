package files

/** A document fetch that the server answered with [code] instead of the file. */
class FileRequestException(val code: Int, message: String?) : Exception(message)
