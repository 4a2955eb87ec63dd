/*
 * Collects view settings into one ConfigData object through chained setters, each writing a single
 * field and returning the same builder, then hands that object to a new ViewFactory in build.
 * Context and owner are fixed at construction, and the remaining setters may be called in any
 * order or not at all.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class ConfigBuilder {

    private ConfigData config = new ConfigData(1);

    /**
     * Only context and owner are set here; every other field keeps whatever the ConfigData(1)
     * instance starts with until its setter runs.
     */
    public ConfigBuilder(Context context, Owner owner) {
        this.config.context = context;
        this.config.owner = owner;
    }

    /**
     * Setters store values as given with no range checks, so zero or negative numbers pass
     * straight through.
     */
    public ConfigBuilder setRadius(int radius) {
        config.radius = radius;
        return this;
    }

    public ConfigBuilder setSize(int size) {
        config.size = size;
        return this;
    }

    public ConfigBuilder setStrokeCount(int strokeCount) {
        config.strokeCount = strokeCount;
        return this;
    }

    public ConfigBuilder setStrokeWidth(float strokeWidth) {
        config.strokeWidth = strokeWidth;
        return this;
    }

    public ConfigBuilder setSpeed(int speed) {
        config.speed = speed;
        return this;
    }

    public ConfigBuilder setDelay(int delay) {
        config.delay = delay;
        return this;
    }

    public ConfigBuilder setCount(int count) {
        config.count = count;
        return this;
    }

    public ConfigBuilder setPadding(int padding) {
        config.padding = padding;
        return this;
    }

    public ConfigBuilder setOffset(int offset) {
        config.offset = offset;
        return this;
    }

    public ConfigBuilder setColor(int color) {
        config.color = color;
        return this;
    }

    public ConfigBuilder setLabel(String label) {
        config.label = label;
        return this;
    }

    public ConfigBuilder setContainer(ViewGroup container) {
        config.container = container;
        return this;
    }

    /**
     * Every call passes this same config reference rather than a fresh one, and T is fixed only by
     * the caller's target type.
     */
    public <T> ViewFactory<T> build() {
        return new ViewFactory<>(config);
    }
}
