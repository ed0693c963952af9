package com.zenreno.smart.view;

public interface ILoginView extends IBaseAccountView {

}
