/*
 * Gives each subclass instance its own DataSetObservable for notifying registered data set
 * observers.
 */
package pager.view;

import android.database.DataSetObservable;

public abstract class DataSetHolder {

    public final DataSetObservable observable = new DataSetObservable();

}
