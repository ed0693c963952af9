package com.zenreno.smart.view;

public interface IHomeView {
}
