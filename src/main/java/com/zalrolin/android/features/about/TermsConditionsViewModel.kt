/*
 * Fetches the terms and conditions from the user repository and converts them to Spanned, either
 * once per suspend call or through a new LiveData built on each read of terms.
 */
package com.zalrolin.android.features.about

import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.wellezo.UserRepository

class TermsConditionsViewModel(val userRepository: UserRepository) : ViewModel() {
    val terms: LiveData<Spanned>
        get() = liveData {
            emit(userRepository.fetchTermsConditions().toSpanned())
        }

    suspend fun getTermsConditions(): Spanned = userRepository.fetchTermsConditions().toSpanned()
}
