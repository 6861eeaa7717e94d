package app.document.ui

enum class SortField(val code: Int) {
    Name(1),
    CreatedAt(10)
    ;

    companion object {
        /**
         * Lists every entry in declaration order, Name first, built on first use.
         */
        val all: List<SortField> by lazy { entries }
    }
}
