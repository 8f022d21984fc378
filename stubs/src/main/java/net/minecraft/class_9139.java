// Stand-in for Minecraft's StreamCodec: encodes a value into a buffer and decodes it back.
package net.minecraft;

import com.mojang.datafixers.util.Function4;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
    V method_56422(B buffer);

    void method_56425(B buffer, V value);

    static <B, V> class_9139<B, V> method_56437(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V method_56422(B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void method_56425(B buffer, V value) {
                encoder.accept(buffer, value);
            }
        };
    }

    static <B, V> class_9139<B, V> method_56431(V value) {
        // Encoding a different value is accepted silently here; Minecraft's unit codec throws
        // IllegalStateException when the value is not the fixed one.
        return method_56437((buffer, v) -> { }, buffer -> value);
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> getter1, Function<T1, C> factory) {
        return method_56437((buffer, value) -> codec1.method_56425(buffer, getter1.apply(value)),
                buffer -> factory.apply(codec1.method_56422(buffer)));
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> getter1,
                                                       class_9139<? super B, T2> codec2, Function<C, T2> getter2,
                                                       BiFunction<T1, T2, C> factory) {
        return method_56437((buffer, value) -> {
            codec1.method_56425(buffer, getter1.apply(value));
            codec2.method_56425(buffer, getter2.apply(value));
        }, buffer -> factory.apply(codec1.method_56422(buffer), codec2.method_56422(buffer)));
    }

    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> codec1, Function<C, T1> getter1,
                                                               class_9139<? super B, T2> codec2, Function<C, T2> getter2,
                                                               class_9139<? super B, T3> codec3, Function<C, T3> getter3,
                                                               class_9139<? super B, T4> codec4, Function<C, T4> getter4,
                                                               Function4<T1, T2, T3, T4, C> factory) {
        return method_56437((buffer, value) -> {
            codec1.method_56425(buffer, getter1.apply(value));
            codec2.method_56425(buffer, getter2.apply(value));
            codec3.method_56425(buffer, getter3.apply(value));
            codec4.method_56425(buffer, getter4.apply(value));
        }, buffer -> factory.apply(codec1.method_56422(buffer), codec2.method_56422(buffer),
                codec3.method_56422(buffer), codec4.method_56422(buffer)));
    }
}
