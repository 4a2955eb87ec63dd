package unnamed;

/** Ads were switched on (true) or off (false), e.g. after a membership change. */
public class AdSwitchEvent {
    private final boolean enabled;

    public AdSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShow() {
        return enabled;
    }

    public boolean value() {
        return enabled;
    }
}
