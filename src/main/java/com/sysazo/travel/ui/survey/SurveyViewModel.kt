/*
 * Gathers a survey's answers from SurveyListener callbacks into private fields and passes them to
 * npsSurveyHelper.onTrack. The UI watches questionIndex to change pages, nextEnabled to enable or
 * disable Next, and closeEvent to close. Answers are submitted when Next is pressed on the THIRD
 * question, or on dismissal when finished is false.
 */
package com.sysazo.travel.ui.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.repository.AppUsageStore
import app.repository.EventLogRepository
import app.ui.hilt.QuestionType
import app.ui.hilt.SurveyListener
import app.util.TrackingCallback
import com.sysazo.travel.R
import com.sysazo.travel.data.config.entity.Survey
import java.time.LocalDate

internal class SurveyViewModel(
    private val eventLogRepository: EventLogRepository,
    private val surveyRepository: AppUsageStore,
    private val npsSurveyHelper: TrackingCallback
) : ViewModel(), SurveyListener {
    /**
     * This is read once, at construction. When it is null, submitSurvey sends nothing.
     */
    val survey: Survey? = surveyRepository.getSurvey()

    private val mutableQuestionIndex = MutableLiveData<Event2<Int>>()
    val questionIndex = mutableQuestionIndex as LiveData<Event2<Int>>

    private val mutableCloseEvent = MutableLiveData<Event2<Unit>>()
    val closeEvent = mutableCloseEvent as LiveData<Event2<Unit>>

    private val mutableNextEnabled = MutableLiveData<Boolean>()
    val nextEnabled = mutableNextEnabled as LiveData<Boolean>

    /**
     * Counts Next presses. onNextClicked increments it before publishing it as the new page index.
     */
    private var currentQuestion: Int = 0

    private var rating: Int? = null
    private var comment: String? = null
    private var firstAnswer: String? = null
    private var secondAnswer: String? = null
    private var thirdAnswer: String? = null
    private var otherText: String = ""

    init {
        mutableNextEnabled.value = false
    }

    private fun submitSurvey() {
        survey?.let {
            // The last argument is thirdAnswer only when surveyId is 0. Any other ID sends the
            // free text from onSurveyTextChanged instead.
            npsSurveyHelper.onTrack(it.surveyId, rating, comment, firstAnswer, secondAnswer, when (it.surveyId == 0) {
                true -> thirdAnswer
                false -> otherText
            })
        }
    }

    /**
     * A single choice always enables Next. The NPS type stores nothing here, because the rating
     * arrives through onSurveyPageChanged.
     */
    override fun onSurveyOptionSelected(type: QuestionType, answer: String) {
        when (type) {
            QuestionType.FIRST -> {
                firstAnswer = answer
            }
            QuestionType.SECOND -> {
                secondAnswer = answer
            }
            QuestionType.THIRD -> {
                thirdAnswer = answer
            }
            QuestionType.NPS -> {}
        }
        mutableNextEnabled.value = true
    }

    override fun onSurveyTextChanged(text: String) {
        this.otherText = text
    }

    /**
     * Multiple choices are kept as one comma-joined string, so [a, b] becomes "a,b". An empty
     * selection disables Next.
     */
    override fun onSurveyOptionsChosen(type: QuestionType, answers: List<String>) {
        when (type) {
            QuestionType.FIRST -> {
                firstAnswer = answers.joinToString(",")
            }
            QuestionType.SECOND -> {
                secondAnswer = answers.joinToString(",")
            }
            QuestionType.THIRD -> {
                thirdAnswer = answers.joinToString(",")
            }
            QuestionType.NPS -> {}
        }
        mutableNextEnabled.value = answers.isNotEmpty()
    }

    fun onDismiss(finished: Boolean) {
        // Leaving early still sends whatever has been answered so far. The close event and the log
        // entry are emitted in both cases.
        if (!finished) {
            submitSurvey()
        }
        mutableCloseEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(R.string.td_category_nps, R.string.td_action_nps_tap_close)
    }

    fun onNextClicked(questionType: QuestionType) {
        mutableQuestionIndex.value = Event2(++currentQuestion)
        // The THIRD question ends the survey with a submit. Otherwise, after the increment,
        // currentQuestion - 1 is the page being left, so going from 0 to 1 checks questions[0]. A
        // null survey also enables Next.
        if (questionType == QuestionType.THIRD) {
            submitSurvey()
        } else {
            // A question without answer options can be passed right away
            mutableNextEnabled.value = survey?.questions?.get(currentQuestion - 1)?.answers.isNullOrEmpty()
        }
    }

    fun recordVisitDate() {
        surveyRepository.setSurveyDate(LocalDate.now())
    }

    override fun onSurveyPageChanged(rating: Int) {
        this.rating = rating
        mutableNextEnabled.value = true
    }

    override fun onSurveyError(text: String) {
        // The error text is kept in comment and later sent as onTrack's comment argument.
        comment = text
    }
}
