package headers

object MultipartHeaders {
    /**
     * The Content-Disposition header of a form-data part, with the file name when there is one.
     */
    @JvmStatic
    fun create(name: String, filename: String?): Map<String, String> {
        val disposition = StringBuilder("form-data; name=\"").append(name).append('"')
        filename?.let { disposition.append("; filename=\"").append(it).append('"') }
        return mapOf("Content-Disposition" to disposition.toString())
    }
}
