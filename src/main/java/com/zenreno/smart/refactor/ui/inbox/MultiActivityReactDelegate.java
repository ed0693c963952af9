/*
 * Serves five React activities with one delegate class. Each constructor fixes the main component
 * name and a type code from 0 to 4 that is never changed later. Both factory methods switch on
 * that code, cast the stored activity back to its concrete class, and build that screen's
 * ReactNativeHost. createReactHost then passes a new host from createReactNativeHost, together
 * with the activity, to DefaultReactHost.
 */
package com.zenreno.smart.refactor.ui.inbox;

import android.app.Application;

import com.facebook.react.RRReactActivity;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.defaults.DefaultReactHost;
import com.zenreno.smart.react.RRReactActivityDelegate;
import com.zenreno.smart.refactor.data.repo.plugins.FeatureResource;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity;
import com.zenreno.smart.refactor.ui.netconfig.ConfigNetworkReactActivity;
import com.zenreno.smart.refactor.ui.personal.InnerFeedbackReactActivity;
import com.zenreno.smart.refactor.ui.personal.MultiReactNativeHost;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactHost;

public final class MultiActivityReactDelegate extends RRReactActivityDelegate {

    public final FeatureResource repository;
    public final PluginResourceRepository bundleRepository;
    public final RRReactActivity activity;
    /**
     * 0 is message center, 1 inner feedback, 2 personal center, 3 account and 4 network config;
     * both switches cast the activity by this code, so a new constructor needs a new code and a
     * case in each switch.
     */
    public final int activityType;

    public MultiActivityReactDelegate(MessageCenterActivity activity, FeatureResource repository, PluginResourceRepository bundleResolver) {
        // The component name matches the one MessageCenterReactNativeHost.getComponentName
        // returns.
        super(activity, "MessageApp");
        this.activityType = 0;
        this.activity = activity;
        this.repository = repository;
        this.bundleRepository = bundleResolver;
    }

    public MultiActivityReactDelegate(InnerFeedbackReactActivity activity, FeatureResource repository, PluginResourceRepository bundleResolver) {
        super(activity, "INNER_FEEDBACK");
        this.activityType = 1;
        this.activity = activity;
        this.repository = repository;
        this.bundleRepository = bundleResolver;
    }

    public MultiActivityReactDelegate(PersonalCenterReactActivity activity, FeatureResource repository, PluginResourceRepository bundleResolver) {
        super(activity, "ProfilePage");
        this.activityType = 2;
        this.activity = activity;
        this.repository = repository;
        this.bundleRepository = bundleResolver;
    }

    public MultiActivityReactDelegate(RNAccountActivity activity, FeatureResource repository, PluginResourceRepository bundleResolver) {
        super(activity, "LoginPage");
        this.activityType = 3;
        this.activity = activity;
        this.repository = repository;
        this.bundleRepository = bundleResolver;
    }

    public MultiActivityReactDelegate(ConfigNetworkReactActivity activity, FeatureResource repository, PluginResourceRepository bundleResolver) {
        super(activity, "ConfigNetwork");
        this.activityType = 4;
        this.activity = activity;
        this.repository = repository;
        this.bundleRepository = bundleResolver;
    }
    @Override
    public final ReactNativeHost createReactNativeHost() {
        // Only the constructors set the code, so the default branch is reached only for type 4.
        switch (this.activityType) {
            case 0: {
                MessageCenterActivity a = (MessageCenterActivity) this.activity;
                // The cast restates the activity's type; only its Application is passed on to the
                // host.
                Application app = a.getApplication();
                return new MessageCenterReactNativeHost(
                        (Application) app, this.repository, this.bundleRepository);
            }
            case 1: {
                InnerFeedbackReactActivity a = (InnerFeedbackReactActivity) this.activity;
                Application app = a.getApplication();
                // The trailing int differs per screen: 0 here, 1 for the account screen and 2 for
                // network config.
                return new MultiReactNativeHost(
                        (Application) app, this.repository, this.bundleRepository, 0);
            }
            case 2: {
                PersonalCenterReactActivity a = (PersonalCenterReactActivity) this.activity;
                Application app = a.getApplication();

                // Personal center uses its own host class, which takes no int argument.
                return new PersonalCenterReactHost(
                        (Application) app, this.repository,

                        this.bundleRepository);
            }
            case 3: {
                RNAccountActivity a = (RNAccountActivity) this.activity;
                Application app = a.getApplication();
                return new MultiReactNativeHost(
                        (Application) app, this.repository, this.bundleRepository, 1);
            }
            default: {
                ConfigNetworkReactActivity a = (ConfigNetworkReactActivity) this.activity;
                Application app = a.getApplication();

                return new MultiReactNativeHost(

                        (Application) app, this.repository,
                        this.bundleRepository, 2);
            }
        }
    }

    @Override
    public final ReactHost createReactHost() {
        // Each call builds a new ReactNativeHost through createReactNativeHost and hands it, with
        // the activity, to DefaultReactHost.getDefaultReactHost.
        switch (this.activityType) {
            case 0:
                MessageCenterActivity a0 = (MessageCenterActivity) this.activity;
                return DefaultReactHost.getDefaultReactHost(
                        a0, this.createReactNativeHost());
            case 1:
                InnerFeedbackReactActivity a1 = (InnerFeedbackReactActivity) this.activity;
                return DefaultReactHost.getDefaultReactHost(
                        a1, this.createReactNativeHost());
            case 2:
                PersonalCenterReactActivity a2 = (PersonalCenterReactActivity) this.activity;
                return DefaultReactHost.getDefaultReactHost(
                        a2, this.createReactNativeHost());
            case 3:
                RNAccountActivity a3 = (RNAccountActivity) this.activity;
                return DefaultReactHost.getDefaultReactHost(
                        a3, this.createReactNativeHost());
            default:
                // As in createReactNativeHost, only type 4 reaches this branch.
                ConfigNetworkReactActivity a4 = (ConfigNetworkReactActivity) this.activity;
                return DefaultReactHost.getDefaultReactHost(
                        a4, this.createReactNativeHost());
        }
    }
}
