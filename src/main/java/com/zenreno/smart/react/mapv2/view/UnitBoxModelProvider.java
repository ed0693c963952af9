package com.zenreno.smart.react.mapv2.view;

import app.gdx.model.ModelInstance;
import kotlin.jvm.functions.Function0;

/**
 * Builds the cap that tops every point-cloud column: a 1 x 1 plate 0.02 high in the translucent
 * fill, made once and shared.
 */
public final class UnitBoxModelProvider implements Function0<ModelInstance> {
    public final MapModelRenderer renderer;

    public UnitBoxModelProvider(MapModelRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public ModelInstance invoke() {
        return renderer.createBox(1.0f, 0.02f, 1.0f, renderer.fillMaterialTranslucent);
    }
}
