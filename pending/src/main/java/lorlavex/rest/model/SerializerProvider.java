/*
 * Supplies MapLayerModel.INSTANCE as the typed serializer for MapLayerDto.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider {
   @NotNull
   public final KSerializer<MapLayerDto> serializer() {
      return MapLayerModel.INSTANCE;
   }
}
