/*
 * Holds the views of the product and service recommendation screen: the root LinearLayout, its
 * switch and the activity row. Only inflate builds it from the layout. It looks up each child by
 * id and throws if one is missing, so inflate never returns a binding with a missing child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;
import com.zenreno.smart.widget.SimpleSettingItem;

/** View binding of the product and service recommendations (layout activity_product_and_service_recommendation.xml). */
public final class ProductAndServiceRecommendationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Switch swUe;

    @NonNull
    public final SimpleSettingItem btnActivity;

    public ProductAndServiceRecommendationBinding(@NonNull LinearLayout root, @NonNull Switch swUe, @NonNull SimpleSettingItem btnActivity) {
        this.root = root;
        this.swUe = swUe;
        this.btnActivity = btnActivity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductAndServiceRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params;
        // the caller has to place the root itself.
        View root = inflater.inflate(R.layout.activity_product_and_service_recommendation, null, false);
        // id is reassigned before each lookup so the message at the end names the view that
        // failed: a missing sw_ue gives sw_ue, and a missing btn_activity gives btn_activity.
        int id = R.id.sw_ue;
        Switch swUe = root.findViewById(id);
        if (swUe != null) {
            id = R.id.btn_activity;
            SimpleSettingItem btnActivity = root.findViewById(id);
            if (btnActivity != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root throws
                // ClassCastException here.
                return new ProductAndServiceRecommendationBinding((LinearLayout) root, swUe, btnActivity);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
