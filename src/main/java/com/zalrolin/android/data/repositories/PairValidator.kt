package com.zalrolin.android.data.repositories

/**
 * Checks that the list holds exactly two members that are not blank after trimming.
 */
internal object PairValidator : (List<String>) -> Boolean {
    /**
     * " -B" splits to [" ", "B"] and is rejected because the first member is blank.
     */
    override fun invoke(members: List<String>) =
        members.size == 2 && members[0].trim().isNotBlank() && members[1].trim().isNotBlank()
}
