package com.zenreno.smart.view;

public interface IAccountInputView extends IBaseAccountView {


}
