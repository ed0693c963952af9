package com.zenreno.smart.view;

public interface ILoginView extends IBaseAccountView {

    /** A step's outcome: what happened, the server's code and its message. */
    void handleMessage(int what, int errorCode, String message);

    /** The region picked: its name, dialing code and country. */
    void updateCountry(String name, String phoneCode, String iso);
}
