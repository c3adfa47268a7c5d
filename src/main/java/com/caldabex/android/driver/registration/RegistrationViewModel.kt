/*
 * Drives a multi-step registration flow: a start screen, a survey of questions supplied by the
 * server, contact details, account creation and a success screen. Questions load from the company
 * repository. A step index walks through that list, the current question is derived from the
 * index, and each answer is appended to one shared RegistrationBody form. The VAT lookup and the
 * final submission run on an IO scheduler and deliver Result values on the main thread. The step
 * index, current step, form, questions and any successful company info are mirrored into the
 * SavedStateHandle, so restoreState can rebuild the flow after recreation.
 */
package com.caldabex.android.driver.registration

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.data.repository.CompanyRepository
import com.caldabex.android.driver.registration.RegistrationViewModel.RegistrationStep.ACCOUNT
import com.caldabex.android.driver.registration.RegistrationViewModel.RegistrationStep.CONTACT
import com.caldabex.android.driver.registration.RegistrationViewModel.RegistrationStep.START
import com.caldabex.android.driver.registration.RegistrationViewModel.RegistrationStep.SUCCESS
import com.caldabex.android.driver.registration.RegistrationViewModel.RegistrationStep.SURVEY
import com.caldabex.android.driver.registration.model.Address
import com.caldabex.android.driver.registration.model.CompanyInfo
import com.caldabex.android.driver.registration.model.RegistrationBody
import com.caldabex.android.driver.registration.model.RegistrationBody.PostQuestion
import com.caldabex.android.driver.registration.model.RegistrationStatus
import com.caldabex.android.driver.registration.model.RegistrationStatus.Question
import com.caldabex.android.driver.registration.model.Result
import com.caldabex.android.driver.registration.model.Result.LoadingState.DONE
import com.caldabex.android.driver.registration.model.Result.LoadingState.LOADING
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class RegistrationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: CompanyRepository,
    private val nem: ErrorHandler,
    private val firebaseAnalyticsTracker: AnalyticsTracker,
    private val phoneFormatter: PhoneNumberFormatter,
) : ViewModel() {
    /**
     * Collects every repository subscription so onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Survey questions in display order, filled by onLoadSucceed or from saved state and indexed
     * by stepIndex.
     */
    private val questions = mutableListOf<Question>()

    /**
     * Zero-based position in questions; -1 means no question has been shown yet, and any value at
     * or past questions.size means the survey is finished.
     */
    private val stepIndex = MutableLiveData(-1)
    /**
     * Emits an empty LiveData when the index is out of range, so observers get no question on the
     * start screen or after the last answer instead of an exception.
     */
    val currentQuestion: LiveData<Question> = Transformations.switchMap(stepIndex) { index ->
        when {
            index < 0 || questions.size <= index -> MutableLiveData<Question>()
            else -> MutableLiveData(questions[index])
        }
    }
    /**
     * Maps the index for display, so the start index -1 shows as step 1 and index 0, the first
     * question, shows as step 2.
     */
    val displayStepIndex: LiveData<Int>
        get() = Transformations.map(stepIndex, StepIndexMapper)
    /**
     * Step count for progress display, set from the server's page count or, after a restore, from
     * the question count plus REGISTRATION_LABELS.
     */
    private val _totalSteps = MutableLiveData<Int>()
    val totalSteps: LiveData<Int>
        get() = _totalSteps

    /**
     * VAT lookup state: Loading while the request runs, then Success or Partial when data arrived,
     * or Error on failure.
     */
    private val _companyInfo = MutableLiveData<Result<CompanyInfo>>()
    val companyInfo: LiveData<Result<CompanyInfo>>
        get() = _companyInfo
    /**
     * The form's fields are edited in place, so later edits do not pass through setValue and do
     * not notify observers; the LiveData is only replaced on restore.
     */
    private val _form = MutableLiveData(RegistrationBody())
    val form: LiveData<RegistrationBody>
        get() = _form
    /**
     * Screen currently shown; starts at START and is moved forward by beginAccount, startSurvey,
     * saveAnswer and submitForm.
     */
    private val _currentStep = MutableLiveData(START)
    val currentStep: LiveData<RegistrationStep>
        get() = _currentStep

    /**
     * Starts as Loading(DONE) so no submit progress is shown before submitForm runs.
     */
    private val submitState = MutableLiveData<Result<Any>>(Result.Loading(DONE))
    val submitStateLiveData: LiveData<Result<Any>> = submitState

    init {
        restoreState()
    }

    /**
     * Also advances the index; if the app is recreated in ACCOUNT, restoreState works out the real
     * step from this index.
     */
    fun beginAccount() {
        _currentStep.value = ACCOUNT
        advanceStep()
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_registration_form_create_account)
    }

    /**
     * Moves the index from -1 to 0, which makes currentQuestion emit the first question.
     */
    fun startSurvey() {
        _currentStep.value = SURVEY
        advanceStep()
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_registration_form_survey_start)
    }

    /**
     * Steps one position back. For example, with totalSteps 8, going back from index 5 removes the
     * last answer because 5 < 6, while going back from index 6 keeps the answers.
     */
    fun goBack() {
        // drop the last answer unless going back from one of the last 2 steps
        if (form.value!!.questions.isNotEmpty() && stepIndex.value!! < totalSteps.value!! - 2) {
            form.value!!.questions.removeLast()
        }

        stepIndex.value = stepIndex.value!! - 1
    }

    /**
     * Records the answer under the key of the question now shown, then advances; with 3 questions,
     * answering at index 2 moves the index to 3 and switches to CONTACT.
     */
    fun saveAnswer(keys: List<String>) {
        form.value!!.questions.add(PostQuestion(currentQuestion.value!!.key, keys))
        advanceStep()
        val index = stepIndex.value!!
        if (index >= questions.size) moveToContactStep()
    }

    /**
     * Partial means the name or address is missing. Either way the form takes the name (empty when
     * null) and the address, but it takes the VAT only when the info carries a non-empty one, so
     * the typed VAT is kept.
     */
    fun updateCompanyInfo(updatedInfo: CompanyInfo) {
        _companyInfo.value = when {
            updatedInfo.isAddressIncomplete() || updatedInfo.isNameBlank() -> Result.Partial(updatedInfo)
            else -> Result.Success(updatedInfo)
        }

        form.value!!.apply {
            updatedInfo.vatNumber.takeIf { it.isNotEmpty() }?.let { vat = it }
            company = updatedInfo.name ?: ""
            address = updatedInfo.address
        }
    }

    /**
     * Fetches the survey; success goes to onLoadSucceed, and a failure only reaches the error
     * handler.
     */
    fun loadQuestions() {
        disposables.add(
            userRepository.getCompanyTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ::onLoadSucceed,
                    { nem.handleError(it) }
                )
        )
    }

    fun fetchCompanyByVat(vat: String) {
        // Stored before the lookup; a failed lookup clears it again.
        form.value!!.vat = vat

        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_registration_form_vat_get)
        // Emits Loading(LOADING) on subscribe, then Loading(DONE) before either outcome is
        // applied.
        disposables.add(
            userRepository.getCompanyByVat(vat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _companyInfo.value = Result.Loading(LOADING) }
                .subscribe(
                    {
                        _companyInfo.value = Result.Loading(DONE)
                        updateCompanyInfo(it)
                    },
                    {
                        _companyInfo.value = Result.Loading(DONE)
                        handleFailure(it)
                    }
                )
        )
    }

    fun isValidEmail(email: String): Boolean {
        return Pattern.compile("^[\\w.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE)
            .matcher(email).matches()
    }

    /**
     * Validation has a side effect: a valid number is written into the form, while an invalid one
     * leaves the stored phone unchanged.
     */
    fun isValidPhone(phone: String, countryCode: String): Boolean {
        if (phoneFormatter.isValidNumber(phone, countryCode)) {
            form.value!!.phone = phone
            return true
        }

        return false
    }

    /**
     * Sends the current form; doFinally resets the state to Loading(DONE) after either outcome,
     * and only success moves to SUCCESS.
     */
    fun submitForm() {
        disposables.add(
            userRepository.registerCompany(form.value!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { submitState.value = Result.Loading(LOADING) }
                .doFinally { submitState.value = Result.Loading(DONE) }
                .subscribe(
                    {
                        _currentStep.value = SUCCESS
                        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_registration_form_sent)
                    },
                    {
                        nem.handleError(it)
                        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_registration_form_failed)
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun advanceStep() {
        stepIndex.value = stepIndex.value!! + 1
    }

    /**
     * Runs from init before anything else touches state. Each block loads a saved value first and
     * then adds an observeForever that writes later changes back to the handle. Questions are
     * added only to an empty list, so they are not duplicated.
     */
    private fun restoreState() {
        val questions: List<Question>? = savedStateHandle[SAVED_STATE_KEY_QUESTIONS]
        if (questions != null) {
            if (this.questions.isEmpty()) this.questions.addAll(questions)
            _totalSteps.value = questions.size + REGISTRATION_LABELS
        }

        val saveIndex = savedStateHandle.get<Int>(SAVED_STATE_KEY_INDEX)
        if (saveIndex != null) stepIndex.value = saveIndex
        stepIndex.observeForever { savedStateHandle.set(SAVED_STATE_KEY_INDEX, it) }

        val companyInfo: CompanyInfo? = savedStateHandle[SAVED_STATE_KEY_COMPANY_INFO]
        if (companyInfo != null) _companyInfo.value = Result.Success(companyInfo)
        this.companyInfo.observeForever { result ->
            if (result is Result.Success) savedStateHandle.set(SAVED_STATE_KEY_COMPANY_INFO, result.data)
        }

        val body: RegistrationBody? = savedStateHandle[SAVED_STATE_KEY_FORM]
        if (body != null) _form.value = body
        form.observeForever { savedStateHandle.set(SAVED_STATE_KEY_FORM, it) }

        var step: RegistrationStep? = savedStateHandle[SAVED_STATE_KEY_CURRENT_STEP]
        if (step != null) {
            // checking if state was restored in account step
            if (step == ACCOUNT) {
                // With totalSteps 5: index 3 gives 5 and stays ACCOUNT, index 2 gives 4 and
                // becomes CONTACT, and index 1 gives 3 and becomes SURVEY.
                val displayIndex = stepIndex.value?.plus(2)
                step = when {
                    // return step to the first one
                    stepIndex.value == RegistrationViewModel.START_INDEX -> START
                    // last question served before ACCOUNT step
                    displayIndex == totalSteps.value -> ACCOUNT
                    // we need resolve contact step manually, as start and contact steps does not have question
                    displayIndex == totalSteps.value!! - 1 -> CONTACT
                    else -> SURVEY
                }
            }

            _currentStep.value = step
        }

        currentStep.observeForever { savedStateHandle.set(SAVED_STATE_KEY_CURRENT_STEP, it) }
    }

    /**
     * Publishes the error and clears the VAT and address from the form; the company name is left
     * as it is.
     */
    private fun handleFailure(throwable: Throwable) {
        _companyInfo.value = Result.Error(throwable)
        nem.handleError(throwable)

        // resetting previously gathered company info
        form.value!!.apply {
            vat = ""
            address = Address()
        }
    }

    private fun moveToContactStep() {
        _currentStep.value = CONTACT
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_registration_form_user_info)
    }

    /**
     * Keeps the raw question list in saved state for restoreState; totalSteps comes from the
     * server's pages value, not from the question count.
     */
    private fun onLoadSucceed(status: RegistrationStatus) {
        questions.addAll(status.questions.orEmpty())
        savedStateHandle[SAVED_STATE_KEY_QUESTIONS] = status.questions

        form.value!!.version = status.version ?: ""
        _totalSteps.value = status.pages
    }

    /**
     * Mapper which adds 2 to the step index
     */
    private object StepIndexMapper : Function<Int, Int> {
        override fun apply(input: Int) = input + 2
    }

    /**
     * Screen of the flow; it is persisted, and ACCOUNT is re-derived from the index on restore.
     */
    enum class RegistrationStep {
        START,
        SURVEY,
        CONTACT,
        ACCOUNT,
        SUCCESS,
    }

    companion object {
        /**
         * Added to the question count to rebuild totalSteps on restore, so 4 questions give 7.
         */
        private const val REGISTRATION_LABELS = 3
        /**
         * Value of stepIndex before the survey; restoreState maps it back to START.
         */
        private const val START_INDEX = -1

        /**
         * Keys under which each piece of state is kept in the SavedStateHandle.
         */
        private const val SAVED_STATE_KEY_INDEX = "registration:current_index"
        private const val SAVED_STATE_KEY_COMPANY_INFO = "registration:company_info"
        private const val SAVED_STATE_KEY_FORM = "registration:form"
        private const val SAVED_STATE_KEY_CURRENT_STEP = "registration:current_step"
        private const val SAVED_STATE_KEY_QUESTIONS = "registration:questions"
    }
}
