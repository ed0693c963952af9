/*
 * Five constructors fill the same seven Object fields, and the instance methods cast those fields
 * to the type each one needs, so only the methods that match the constructor used will work. The
 * constructor taking a component and a parent container sorts the component's dependencies into
 * unmodifiable key sets; the ComponentContainer lookups forward a request to the parent only when
 * its key is in the matching set. The Factory get() reads all seven fields as bleshadow Providers
 * and builds an OooOo00_2 from them. Two static helpers keep an Android Menu item in step with
 * whether a click callback exists.
 */
package app.compat;

import androidx.viewbinding.ViewBinding;

import bleshadow.dagger.internal.Factory;

import com.google.firebase.components.ComponentContainer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentContainerBinding implements ComponentContainer, Factory, ViewBinding {
    /**
     * The constructors set this to 2, 0, 10, 3 and 1 in the order they appear; no method here
     * branches on it, so a caller must already know which role an instance has.
     */
    public int layoutKind;
    /**
     * In the dependency-sorting constructor this holds the unmodifiable set of keys that may be
     * fetched directly; OooO0Oo and get(Class) test requests against it.
     */
    public java.lang.Object rootView;
    public java.lang.Object declaredProviders;
    public java.lang.Object declaredDeferreds;
    public java.lang.Object declaredSets;
    public java.lang.Object declaredSetProviders;
    /**
     * Holds the component's own published set object as passed in, while the five key sets are
     * wrapped unmodifiable; get(Class) hands it to the Publisher wrapper.
     */
    public java.lang.Object publishedDependencies;
    /**
     * Every permitted lookup is forwarded to this container; in the dependency-sorting constructor
     * it is the parent passed in.
     */
    public java.lang.Object parentContainer;

    @Override // androidx.viewbinding.ViewBinding
    public android.view.View getRoot() {
        // Casts whatever rootView holds, so this works only on an instance whose rootView was
        // given a View.
        return (android.view.View) this.rootView;
    }

    public ComponentContainerBinding(com.google.firebase.components.OooO0O0_2 component, com.google.firebase.components.ComponentContainer parent) {
        this.layoutKind = 2;
        Set<com.google.firebase.components.Oooo0_2> directTypes = new HashSet<>();
        Set<com.google.firebase.components.Oooo0_2> providerTypes = new HashSet<>();
        Set<com.google.firebase.components.Oooo0_2> deferredTypes = new HashSet<>();
        Set<com.google.firebase.components.Oooo0_2> setTypes = new HashSet<>();
        Set<com.google.firebase.components.Oooo0_2> setProviderTypes = new HashSet<>();
        Set<com.google.firebase.components.OooOOO_2> dependencies = component.OooO0OO;
        Set published = component.OooO0oO;
        // Sorting rule, by the requirement's OooO0OO (injection) and OooO0O0 (type): injection 0
        // goes to setTypes when type is 2 and to directTypes otherwise; injection 2 goes to
        // deferredTypes whatever the type; any other injection goes to setProviderTypes when type
        // is 2 and to providerTypes otherwise. For example, injection 1 with type 2 lands in
        // setProviderTypes, and injection 0 with type 1 lands in directTypes.
        for (com.google.firebase.components.OooOOO_2 requirement : dependencies) {
            boolean isSet = true;
            boolean isDirect = requirement.OooO0OO == 0;
            int type = requirement.OooO0O0;
            com.google.firebase.components.Oooo0_2 dependency = requirement.OooO00o_3;
            if (isDirect) {
                if (type != 2) isSet = false;
                if (isSet) {
                    setTypes.add(dependency);
                } else {
                    directTypes.add(dependency);
                }
            } else {
                int injection = requirement.OooO0OO;
                // The deferred test comes before the type test, so a deferred requirement of type
                // 2 is not also counted as a set provider.
                if (injection == 2) {
                    deferredTypes.add(dependency);
                } else if (type == 2) {
                    setProviderTypes.add(dependency);
                } else {
                    providerTypes.add(dependency);
                }
            }
        }
        // A component that publishes anything may fetch the Publisher directly, so its key joins
        // the direct set even when it was never declared; get(Class) later wraps the Publisher
        // returned for it.
        if (!published.isEmpty()) {
            directTypes.add(com.google.firebase.components.Oooo0_2.OooO00o(com.google.firebase.events.Publisher.class));
        }
        // The HashSets merge duplicate requirements into one key, and the unmodifiable wrappers
        // keep the allowed keys fixed after construction.
        this.rootView = (java.lang.Object) Collections.unmodifiableSet(directTypes);
        this.declaredProviders = (java.lang.Object) Collections.unmodifiableSet(providerTypes);
        this.declaredDeferreds = (java.lang.Object) Collections.unmodifiableSet(deferredTypes);
        this.declaredSets = (java.lang.Object) Collections.unmodifiableSet(setTypes);
        this.declaredSetProviders = (java.lang.Object) Collections.unmodifiableSet(setProviderTypes);
        this.publishedDependencies = (java.lang.Object) published;
        this.parentContainer = (java.lang.Object) parent;
    }

    /**
     * Adds the item when a callback is given and the menu lacks its id, removes it when the
     * callback is null and the id is present, and otherwise leaves the menu alone, so repeated
     * calls with the same callback change nothing.
     */
    public static void syncMenuItem(android.view.Menu menu, androidx.compose.ui.platform.actionmodecallback.MenuItemOption menuItemOption, kotlin.jvm.functions.Function0 onClicked) {
        if (onClicked != null && menu.findItem(menuItemOption.getId()) == null) {
            addMenuItem(menu, menuItemOption);
        } else if (onClicked == null && menu.findItem(menuItemOption.getId()) != null) {
            menu.removeItem(menuItemOption.getId());
        }
    }

    public static void addMenuItem(android.view.Menu menu, androidx.compose.ui.platform.actionmodecallback.MenuItemOption menuItemOption) {
        // Uses group 0 with the option's id, order and title resource; the item shows as an action
        // only when there is room.
        android.view.MenuItem item = menu.add(0, menuItemOption.getId(), menuItemOption.getOrder(), menuItemOption.getTitleResource());
        item.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override // com.google.firebase.components.ComponentContainer
    public com.google.firebase.inject.Provider OooO00o(com.google.firebase.components.Oooo0_2 dependency) {
        // A Provider lookup is allowed only for keys sorted as Provider, and the parent container
        // then answers it in full.
        if (((java.util.Set) this.declaredProviders).contains(dependency)) {
            return ((com.google.firebase.components.ComponentContainer) this.parentContainer).OooO00o(dependency);
        }
        // An undeclared key is reported through OooOO0o with a message naming it as Provider<...>;
        // null is returned only if that call comes back.
        com.google.android.gms.internal.auth.OooO0OO_2.OooOO0o("Attempting to request an undeclared dependency Provider<", dependency, ">.");
        return null;
    }

    @Override // com.google.firebase.components.ComponentContainer
    public java.util.Set OooO0O0(com.google.firebase.components.Oooo0_2 dependency) {
        // Same rule as OooO00o, checked against the Set keys.
        if (((java.util.Set) this.declaredSets).contains(dependency)) {
            return ((com.google.firebase.components.ComponentContainer) this.parentContainer).OooO0O0(dependency);
        }
        com.google.android.gms.internal.auth.OooO0OO_2.OooOO0o("Attempting to request an undeclared dependency Set<", dependency, ">.");
        return null;
    }

    @Override // com.google.firebase.components.ComponentContainer
    public com.google.firebase.inject.Provider OooO0OO(com.google.firebase.components.Oooo0_2 dependency) {
        // Same rule, checked against the Provider-of-Set keys.
        if (((java.util.Set) this.declaredSetProviders).contains(dependency)) {
            return ((com.google.firebase.components.ComponentContainer) this.parentContainer).OooO0OO(dependency);
        }
        com.google.android.gms.internal.auth.OooO0OO_2.OooOO0o("Attempting to request an undeclared dependency Provider<Set<", dependency, ">>.");
        return null;
    }

    @Override // com.google.firebase.components.ComponentContainer
    public java.lang.Object OooO0Oo(com.google.firebase.components.Oooo0_2 dependency) {
        // Direct lookups check rootView, which in this role holds the direct key set, including
        // any Publisher key added at construction.
        if (((java.util.Set) this.rootView).contains(dependency)) {
            return ((com.google.firebase.components.ComponentContainer) this.parentContainer).OooO0Oo(dependency);
        }
        com.google.android.gms.internal.auth.OooO0OO_2.OooOO0o("Attempting to request an undeclared dependency ", dependency, ".");
        return null;
    }

    @Override // com.google.firebase.components.ComponentContainer
    public com.google.firebase.inject.Provider OooO0o(java.lang.Class cls) {
        // Turns the class into a key with Oooo0_2.OooO00o and applies the Provider rule, so a
        // Class request passes only if its key is in declaredProviders.
        return OooO00o(com.google.firebase.components.Oooo0_2.OooO00o(cls));
    }

    @Override // com.google.firebase.components.ComponentContainer
    public com.google.firebase.inject.Deferred OooO0oO(com.google.firebase.components.Oooo0_2 dependency) {
        // Deferred lookups pass only for keys sorted as injection 2 at construction.
        if (((java.util.Set) this.declaredDeferreds).contains(dependency)) {
            return ((com.google.firebase.components.ComponentContainer) this.parentContainer).OooO0oO(dependency);
        }
        com.google.android.gms.internal.auth.OooO0OO_2.OooOO0o("Attempting to request an undeclared dependency Deferred<", dependency, ">.");
        return null;
    }

    public com.google.firebase.inject.Deferred OooOO0(java.lang.Class cls) {
        return OooO0oO(com.google.firebase.components.Oooo0_2.OooO00o(cls));
    }

    @Override // bleshadow.dagger.internal.Factory, bleshadow.javax.inject.Provider
    public java.lang.Object get() {
        // Each call pulls one value from each of the seven fields, read as bleshadow Providers,
        // and passes them by position to a new OooOo00_2; the field order fixes the argument
        // order, so swapping two fields would feed the wrong value or fail a cast.
        com.polidea.rxandroidble2.internal.connection.o00000O0_2 connectionCallback = (com.polidea.rxandroidble2.internal.connection.o00000O0_2) ((bleshadow.javax.inject.Provider) this.rootView).get();
        com.polidea.rxandroidble2.internal.connection.OooO00o_2 connectionProvider = (com.polidea.rxandroidble2.internal.connection.OooO00o_2) ((bleshadow.javax.inject.Provider) this.declaredProviders).get();
        java.lang.String str = (java.lang.String) ((bleshadow.javax.inject.Provider) this.declaredDeferreds).get();
        android.bluetooth.BluetoothManager bluetoothManager = (android.bluetooth.BluetoothManager) ((bleshadow.javax.inject.Provider) this.declaredSets).get();
        scheduling.TaskScheduler scheduler = (scheduling.TaskScheduler) ((bleshadow.javax.inject.Provider) this.declaredSetProviders).get();
        com.polidea.rxandroidble2.internal.operations.o0ooOOo_2 baseClass = (com.polidea.rxandroidble2.internal.operations.o0ooOOo_2) ((bleshadow.javax.inject.Provider) this.publishedDependencies).get();
        com.polidea.rxandroidble2.internal.connection.ConnectionStateChangeListener finalizeErrorCallback = (com.polidea.rxandroidble2.internal.connection.ConnectionStateChangeListener) ((bleshadow.javax.inject.Provider) this.parentContainer).get();
        return new com.polidea.rxandroidble2.internal.operations.OooOo00_2(connectionCallback, connectionProvider, str, bluetoothManager, scheduler, baseClass, finalizeErrorCallback);
    }

    public java.lang.Object get(java.lang.Class rawType) {
        // Unlike the keyed lookups, an undeclared class here throws DependencyException at once,
        // before the parent is asked.
        if (!((java.util.Set) this.rootView).contains(com.google.firebase.components.Oooo0_2.OooO00o(rawType))) {
            throw new com.google.firebase.components.DependencyException(androidx.compose.material3.o0000oo_2.OooOOo("Attempting to request an undeclared dependency ", rawType, "."));
        }
        Object obj = ((com.google.firebase.components.ComponentContainer) this.parentContainer).get(rawType);
        // Only the Publisher is wrapped, together with the published set, in an o000oOoO_2; any
        // other class returns the parent's object unchanged.
        if (!rawType.equals(com.google.firebase.events.Publisher.class)) {
            return obj;
        }
        return new com.google.firebase.components.o000oOoO_2((java.util.Set) this.publishedDependencies, (com.google.firebase.events.Publisher) obj);
    }

    public ComponentContainerBinding(kotlin.jvm.functions.Function0 function0) {
        // Keeps the function in rootView and marks parentContainer with the UninitializedMarker
        // singleton; the other five fields stay null.
        this.layoutKind = 0;
        this.rootView = (java.lang.Object) function0;
        this.parentContainer = (java.lang.Object) lazyinit.UninitializedMarker.INSTANCE;
        this.declaredProviders = null;
        this.declaredDeferreds = null;
        this.declaredSets = null;
        this.declaredSetProviders = null;
        this.publishedDependencies = null;
    }

    public ComponentContainerBinding() {
        // declaredProviders is never assigned here and stays null; the other six fields get new
        // helper objects built from fixed codes, with a MessageCellState whose first argument is
        // an empty string and whose other arguments are null or false.
        this.layoutKind = 10;
        this.rootView = (java.lang.Object) new app.conversation.state.ConversationViewMapper(27);
        this.declaredDeferreds = (java.lang.Object) new app.conversation.state.LoggingCallback3(2);
        this.declaredSets = (java.lang.Object) new kotlin.coroutines.OooO0o_2(17);
        this.declaredSetProviders = (java.lang.Object) new app.conversation.state.ConversationViewMapper(28);
        this.publishedDependencies = (java.lang.Object) new com.zenreno.smart.refactor.ui.devices.MultiCaseFunction4(3);
        this.parentContainer = (java.lang.Object) new message.MessageCellState("", null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public ComponentContainerBinding(java.lang.String str, storage.StorageRoot storageRoot, com.google.firebase.messaging.o00Ooo_2 worker) {
        this.layoutKind = 3;
        // Both coil.disk.OooO00o_2 objects receive this before parentContainer, declaredDeferreds,
        // rootView and declaredProviders are assigned, so anything they read from it during their
        // own construction sees null in those fields.
        this.declaredSets = (java.lang.Object) new coil.disk.OooO00o_2(this, false);
        this.declaredSetProviders = (java.lang.Object) new coil.disk.OooO00o_2(this, true);
        this.publishedDependencies = (java.lang.Object) new app.util.collections.TypedHolder(3);
        // The markable reference starts with a null value and a false mark.
        java.util.concurrent.atomic.AtomicMarkableReference atomicMarkableReference = new java.util.concurrent.atomic.AtomicMarkableReference(null, false);
        this.parentContainer = atomicMarkableReference;
        this.declaredDeferreds = (java.lang.Object) str;
        this.rootView = (java.lang.Object) new com.google.firebase.crashlytics.internal.metadata.OooOO0O_2(storageRoot);
        this.declaredProviders = (java.lang.Object) worker;
    }

    public ComponentContainerBinding(country.CountryService countryService, country.CountryService countryService2, country.CountryService countryService3, country.CountryService countryService4, com.bumptech.glide.load.engine.Oooo0_2 currentParentTab, com.bumptech.glide.load.engine.Oooo0_2 engineCallback) {
        this.layoutKind = 1;
        // InstancePools.create receives a callback built on this before the six services are
        // stored, so a call into it during create would see those fields as null.
        this.parentContainer = (java.lang.Object) pool.InstancePools.create(150, new org.bouncycastle.jcajce.util.OooO00o_2(this));
        this.rootView = (java.lang.Object) countryService;
        this.declaredProviders = (java.lang.Object) countryService2;
        this.declaredDeferreds = (java.lang.Object) countryService3;
        this.declaredSets = (java.lang.Object) countryService4;
        this.declaredSetProviders = (java.lang.Object) currentParentTab;
        this.publishedDependencies = (java.lang.Object) engineCallback;
    }
}
