/*
 * Reads a DataAdapter's target and keeps it, cast to ConversationListModel.
 */
package app.form;

import app.ble.scan.DataAdapter;

public final class FormStateHolder {

    public final ConversationListModel model;

    public FormStateHolder(DataAdapter dataAdapter) {
        this.model = (ConversationListModel) dataAdapter.target;
    }
}
