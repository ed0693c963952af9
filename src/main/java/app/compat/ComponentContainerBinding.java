/*
 * Wraps the root view of one of several inflated layouts together with six child views, tagged by
 * an int kind that says which layout it came from. getRoot reads that kind to cast the stored root
 * to the matching container type before returning it. The three typed constructors fix the kind at
 * 5, 7 and 6 respectively, while the generic constructor accepts any kind and any objects. All
 * fields are public and, apart from the kind, mutable after construction.
 */
package app.compat;

import androidx.viewbinding.ViewBinding;

public final class ComponentContainerBinding implements ViewBinding {
    // Selects which of the merged roles this instance plays; getRoot uses it to pick the root view type.
    public final int layoutKind;
    /**
     * Must be an instance of the type getRoot expects for the current layoutKind; otherwise
     * getRoot throws ClassCastException rather than returning null.
     */
    public Object rootView;
    public Object declaredProviders;
    public Object declaredDeferreds;
    public Object declaredSets;
    public Object declaredSetProviders;
    public Object publishedDependencies;
    public Object parentContainer;

    @Override // androidx.viewbinding.ViewBinding
    public android.view.View getRoot() {
        java.lang.Object root;
        // Kinds 5, 6 and 7 all expect a ConstraintLayout root and 8 expects a NestedScrollView;
        // every other value, including 0 or negatives, falls through to the default cast below.
        switch (this.layoutKind) {
            case 5: {
                root = (androidx.constraintlayout.widget.ConstraintLayout)this.rootView;
                return (android.view.View)root;
            }
            case 6: {
                root = (androidx.constraintlayout.widget.ConstraintLayout)this.rootView;
                return (android.view.View)root;
            }
            case 7: {
                root = (androidx.constraintlayout.widget.ConstraintLayout)this.rootView;
                return (android.view.View)root;
            }
            case 8: {
                root = (androidx.core.widget.NestedScrollView)this.rootView;
                return (android.view.View)root;
            }
        }
        // For example, an instance built through the generic constructor with kind 3 reaches this
        // line, so its rootView must be the custom checkbox widget type or the cast fails.
        root = (com.zenreno.smart.widget.KoreaAlexaCheckboxView)this.rootView;
        return (android.view.View)root;
    }

    /**
     * Stores the arguments in order with no type or range checks, so a mismatch between kind and
     * root type only surfaces later when getRoot casts.
     */
    public ComponentContainerBinding(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i) {
        this.layoutKind = i;
        this.rootView = obj;
        this.declaredProviders = obj2;
        this.declaredDeferreds = obj3;
        this.declaredSets = obj4;
        this.declaredSetProviders = obj5;
        this.publishedDependencies = obj6;
        this.parentContainer = obj7;
    }

    /**
     * Fixes kind 5; stores the second button, the checkbox and the four text views in that order
     * behind the root.
     */
    public ComponentContainerBinding(androidx.constraintlayout.widget.ConstraintLayout constraintLayout, com.zenreno.smart.widget.AccessibilityTextButton accessibilityTextButton, com.zenreno.smart.widget.AccessibilityTextButton accessibilityTextButton2, android.widget.CheckBox checkBox, android.widget.TextView textView, android.widget.TextView textView2, android.widget.TextView textView3, android.widget.TextView textView4) {
        this.layoutKind = 5;
        this.rootView = (java.lang.Object) constraintLayout;
        this.declaredProviders = (java.lang.Object) accessibilityTextButton2;
        this.declaredDeferreds = (java.lang.Object) checkBox;
        this.declaredSets = (java.lang.Object) textView;
        this.declaredSetProviders = (java.lang.Object) textView2;
        this.publishedDependencies = (java.lang.Object) textView3;
        this.parentContainer = (java.lang.Object) textView4;
    }

    /**
     * Fixes kind 7; keeps the button, the inner ConstraintLayout, the edit text and the three text
     * views as the child references.
     */
    public ComponentContainerBinding(androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.RelativeLayout relativeLayout, com.zenreno.smart.widget.AccessibilityTextButton accessibilityTextButton, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, android.widget.EditText editText, android.widget.ImageView imageView, android.widget.TextView textView, android.widget.TextView textView2, android.widget.TextView textView3) {
        this.layoutKind = 7;
        this.rootView = (java.lang.Object) constraintLayout;
        this.declaredProviders = (java.lang.Object) accessibilityTextButton;
        this.declaredDeferreds = (java.lang.Object) constraintLayout2;
        this.declaredSets = (java.lang.Object) editText;
        this.declaredSetProviders = (java.lang.Object) textView;
        this.publishedDependencies = (java.lang.Object) textView2;
        this.parentContainer = (java.lang.Object) textView3;
    }

    /**
     * Fixes kind 6; keeps the button, the inner ConstraintLayout and the four text views, in
     * argument order, as the child references.
     */
    public ComponentContainerBinding(androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.RelativeLayout relativeLayout, com.zenreno.smart.widget.AccessibilityTextButton accessibilityTextButton, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, android.widget.ImageView imageView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView textView, android.widget.TextView textView2, android.widget.TextView textView3, android.widget.TextView textView4) {
        this.layoutKind = 6;
        this.rootView = (java.lang.Object) constraintLayout;
        this.declaredProviders = (java.lang.Object) accessibilityTextButton;
        this.declaredDeferreds = (java.lang.Object) constraintLayout2;
        this.declaredSets = (java.lang.Object) textView;
        this.declaredSetProviders = (java.lang.Object) textView2;
        this.publishedDependencies = (java.lang.Object) textView3;
        this.parentContainer = (java.lang.Object) textView4;
    }

}
