package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's LivingEntityRenderer: the model, then every feature. */
public class class_922<T extends class_1309, M extends class_583<T>> implements class_3883<T, M> {

    private static final class_1921 SOLID = class_1921.method_24049("entity_solid", class_290.field_1580,
            class_293.class_5596.field_27382, 256, true, false, class_1921.class_4688.method_23598().method_23617(true));

    protected final M model;
    protected final List<class_3887<T, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        // Drops shadowRadius, which Minecraft keeps for the shadow.
        this.model = model;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return features.add(feature);
    }

    @Override
    public M method_4038() {
        return model;
    }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 buffers, int light) {
        // Always the default overlay; Minecraft's turns red when hurt.
        model.method_2828(matrices, buffers.getBuffer(SOLID), light, class_4608.field_21444, 1f, 1f, 1f, 1f);
        for (class_3887<T, M> feature : features) {
            feature.method_4199(matrices, buffers, light, entity, 0f, 0f, tickDelta, 0f, yaw, 0f);
        }
    }
}
