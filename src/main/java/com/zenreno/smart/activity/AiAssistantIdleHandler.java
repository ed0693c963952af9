/*
 * Runs once as a main-thread idle callback for HomeActivity. It first clears the activity's
 * pending flag. It then builds the assistant fragment through
 * HomeActivity.createAiAssistantFragment and attaches it to the activity's container view under a
 * fixed tag.
 */
package com.zenreno.smart.activity;

import android.os.MessageQueue;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zenreno.smart.refactor.ui.plugins.modules.HomeCardType;

import app.marketing.ui.ReactPluginFragment;

/**
 * Adds the AI assistant fragment once the main thread is idle, unless it is already present.
 */
public final class AiAssistantIdleHandler implements MessageQueue.IdleHandler {

    public final HomeActivity homeActivity;
    public final HomeCardType pluginModule;

    public AiAssistantIdleHandler(HomeActivity homeActivity, HomeCardType pluginModule) {
        super();
        this.homeActivity = homeActivity;
        this.pluginModule = pluginModule;
    }

    @Override
    public boolean queueIdle() {
        // Cleared on every run, including the early return below when the fragment already exists.
        this.homeActivity.aiAssistantPending = false;
        if (this.homeActivity.getSupportFragmentManager().findFragmentByTag("AIAssistantContent") != null) {
            return false;
        }

        // INVISIBLE hides the container but keeps its layout space.
        this.homeActivity.aiAssistantContainer.setVisibility(View.INVISIBLE);
        ReactPluginFragment fragment = this.homeActivity.createAiAssistantFragment(true, pluginModule, null);
        FragmentManager fm = this.homeActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(
                this.homeActivity.aiAssistantContainer.getId(),
                fragment,
                "AIAssistantContent"
        );

        // The add still goes through if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
        // Returning false removes this handler from the queue, so it runs only once on both paths.
        return false;
    }
}
