/*
 * Fills a survey page's RecyclerView with Groupie items for one QuestionType. bindSurvey is
 * exposed to Java callers under the class name SurveyBindingAdapter. It builds a step header, then
 * question titles and answer inputs, and replaces the adapter's content in a single update.
 * createAnswerItem picks the answer input for a configured question.
 */
@file:JvmName("SurveyBindingAdapter")

package app.ui.hilt

import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.config.entity.Question
import com.sysazo.travel.data.config.entity.Survey
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem
import decoration.ListItemContracts
import garvinia.MultipleChoiceItem
import garvinia.NpsScoreItem
import garvinia.QuestionItem
import garvinia.SingleChoiceItem
import garvinia.StepsItem
import garvinia.WriteInColumnItem

/**
 * Null or empty answers mean free text, and this is checked before isMultipleChoice, so a
 * multiple-choice question with no answers still yields a write-in item.
 */
private fun createAnswerItem(
    questionType: QuestionType,
    question: Question,
    listener: SurveyListener
): BindableItem<*> {
    return when {
        question.answers.isNullOrEmpty() ->
            WriteInColumnItem(type = questionType, listener = listener)

        question.isMultipleChoice ->
            MultipleChoiceItem(
                type = questionType,
                answers = question.answers,
                allowOthers = question.hasOthersWithTextBox,
                listener = listener
            )

        else ->
            SingleChoiceItem(
                type = questionType,
                answers = question.answers,
                allowOthers = question.hasOthersWithTextBox,
                listener = listener
            )
    }
}

fun bindSurvey(
    view: RecyclerView,
    survey: Survey?,
    type: QuestionType?,
    listener: SurveyListener
) {
    // Does nothing until both survey and type are available, so earlier calls leave the list as it
    // was.
    if (survey == null) {
        return
    }

    if (type == null) {
        return
    }

    // The adapter is created only on the first call and reused afterwards, so later calls replace
    // its items through update.
    if (view.adapter == null) {
        view.adapter = GroupAdapter<GroupieViewHolder>()
    }

    val items = mutableListOf<Group>()

    val context = view.context
    view.addItemDecoration(ListItemContracts(context))

    // The step item always comes first, whatever the type.
    items += StepsItem(type)
    when(type) {
        // NPS ignores survey.questions and uses fixed string prompts: a score item, then a
        // free-text reason.
        QuestionType.NPS -> {
            items += QuestionItem(view.context.getString(R.string.survey_question_nps_score))
            items += NpsScoreItem(listener)
            items += QuestionItem(view.context.getString(R.string.survey_question_nps_reason))
            items += WriteInColumnItem(type = type, listener = listener)
        }
        QuestionType.FIRST -> {
            // Each remaining type reads its own entry, FIRST at index 0 through THIRD at index 2,
            // so survey.questions needs at least three entries or these lines throw.
            items += QuestionItem(survey.questions[0].title)
            items += createAnswerItem(questionType = QuestionType.FIRST,
                question = survey.questions[0],
                listener = listener)
        }
        QuestionType.SECOND ->  {
            items += QuestionItem(survey.questions[1].title)
            items += createAnswerItem(questionType = QuestionType.SECOND,
                question = survey.questions[1],
                listener = listener)
        }
        QuestionType.THIRD ->  {
            items += QuestionItem(survey.questions[2].title)
            items += createAnswerItem(questionType = QuestionType.THIRD,
                question = survey.questions[2],
                listener = listener)
        }
    }

    (view.adapter as GroupAdapter<*>).update(items)
}
