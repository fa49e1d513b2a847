package com.lorrara.oyster.person

// Maps the index picked in the gender dialog to its label.
internal class GenderLabelFunction : (Int) -> String {
    companion object {

        val instance = GenderLabelFunction()

        /**
         * Only 0 and 1 have their own labels; every other index, including negatives, gives "保密".
         */
        private fun genderLabel(which: Int): String = when(which) {
            0 -> "男"
            1 -> "女"
            else -> "保密"
        }
    }

    override fun invoke(p1: Int): String {
        return genderLabel(p1)
    }
}
