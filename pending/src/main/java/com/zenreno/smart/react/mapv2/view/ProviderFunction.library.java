// Library-only branches of com.zenreno.smart.react.mapv2.view.ProviderFunction (cases 0-5), moved
// verbatim: they build libGDX lights and colour attributes under names (ShapeModels.ShapeDescriptor,
// TextureAttributes.TextureAttributeFactory with a 4-argument constructor) that libGDX 1.12.1 does
// not have, so they cannot compile against it. No caller uses these indices.
package com.zenreno.smart.react.mapv2.view;

/**
 * invoke builds a new object chosen by index on every call, so no two callers share a returned
 * array or attribute.
 */
final class ProviderFunctionLibrary {
    /**
     * Only values 0 through 5 produce an object; any other value makes invoke return null.
     */
    public int index;

    public final Object invoke() {
        switch (this.index) {
            // Both descriptors share the same first three values and differ in the last three,
            // (-1, -0.8, -0.8) against (1, -1, 1); the array keeps that order.
            case 0:
                ShapeModels.ShapeDescriptor shapeDescriptor = new ShapeModels.ShapeDescriptor();
                shapeDescriptor.configure(0.34f, 0.34f, 0.34f, -1.0f, -0.8f, -0.8f);
                ShapeModels.ShapeDescriptor shapeDescriptor2 = new ShapeModels.ShapeDescriptor();
                shapeDescriptor2.configure(0.34f, 0.34f, 0.34f, 1.0f, -1.0f, 1.0f);
                return new ShapeModels.ShapeDescriptor[]{shapeDescriptor, shapeDescriptor2};
            // One descriptor with the second direction of case 0 and first three values of 0.68,
            // twice those of case 0.
            case 1:
                ShapeModels.ShapeDescriptor shapeDescriptor3 = new ShapeModels.ShapeDescriptor();
                shapeDescriptor3.configure(0.68f, 0.68f, 0.68f, 1.0f, -1.0f, 1.0f);
                return new ShapeModels.ShapeDescriptor[]{shapeDescriptor3};
            // Cases 2 and 3 build identical attributes of the base texture type with three
            // components of 0.1.
            case 2:
                return new TextureAttributes.TextureAttributeFactory(TextureAttributes.TextureAttributeFactory.BASE_TEXTURE, 0.1f, 0.1f, 0.1f);
            case 3:
                return new TextureAttributes.TextureAttributeFactory(TextureAttributes.TextureAttributeFactory.BASE_TEXTURE, 0.1f, 0.1f, 0.1f);
            // The same two directions as case 0, with the first three values lowered to 0.18.
            case 4:
                ShapeModels.ShapeDescriptor shapeDescriptor4 = new ShapeModels.ShapeDescriptor();
                shapeDescriptor4.configure(0.18f, 0.18f, 0.18f, -1.0f, -0.8f, -0.8f);
                ShapeModels.ShapeDescriptor shapeDescriptor5 = new ShapeModels.ShapeDescriptor();
                shapeDescriptor5.configure(0.18f, 0.18f, 0.18f, 1.0f, -1.0f, 1.0f);
                return new ShapeModels.ShapeDescriptor[]{shapeDescriptor4, shapeDescriptor5};
            // Only the first direction of case 4, keeping 0.18.
            case 5:
                ShapeModels.ShapeDescriptor shapeDescriptor6 = new ShapeModels.ShapeDescriptor();
                shapeDescriptor6.configure(0.18f, 0.18f, 0.18f, -1.0f, -0.8f, -0.8f);
                return new ShapeModels.ShapeDescriptor[]{shapeDescriptor6};
            // Callers passing an index outside 0 to 5 get null and must check for it.
            default:
                return null;
        }
    }
}
