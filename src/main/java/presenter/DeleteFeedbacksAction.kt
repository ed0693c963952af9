package presenter

import android.content.DialogInterface

/** The history's delete question: its confirm deletes the checked feedback [ids]. */
class DeleteFeedbacksAction(private val presenter: FeedbackHistoryPresenter, private val ids: Array<Int>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) presenter.deleteFeedbacks(ids)
    }
}
