package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.KSerializer

// Typed handles on the serializers of the Java model classes, for the Kotlin @Serializable classes
// that hold them (see the @file:UseSerializers lines of those files).

object Location2KSerializer : KSerializer<Location2> by Location2.Companion.serializer()

object DockTypeKSerializer : KSerializer<DockType> by DockType.Companion.serializer()

object Date2KSerializer : KSerializer<Date2> by Date2.Companion.serializer()

object CleanedWallsKSerializer : KSerializer<CleanedWalls> by CleanedWalls.Companion.serializer()

object Element2KSerializer : KSerializer<Element2> by Element2.Companion.serializer()
