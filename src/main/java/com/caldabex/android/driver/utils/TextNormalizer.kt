package com.caldabex.android.driver.utils

import java.text.Normalizer

object TextNormalizer {

    /**
     * "Élodie Brûlé" gives "Elodie Brule": letters are decomposed and their combining marks dropped.
     */
    fun stripAccent(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
}
