/*
 * Declares view methods for showing progress, errors and a list, and for reading password and
 * content text.
 */
package com.zenreno.smart.view;

import java.util.ArrayList;

public interface IECView {
    void showProgress();

    void showError(String str);

    String getPassword();

    void showList(ArrayList arrayList);

    String getContent();

    void setContent(String str);
}
