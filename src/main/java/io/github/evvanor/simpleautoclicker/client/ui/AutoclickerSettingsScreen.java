package io.github.evvanor.simpleautoclicker.client.ui;

import io.github.evvanor.simpleautoclicker.client.config.ConfigIo;
import io.github.evvanor.simpleautoclicker.core.IntervalInput;
import io.github.evvanor.simpleautoclicker.core.config.AutoclickerConfig;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class AutoclickerSettingsScreen extends Screen {
    private static final int ROW_W = 300;
    private static final int SLIDER_W = 150;
    private static final int SEC_LABEL_W = 26;
    private static final int SEC_BOX_W = 34;
    private static final int MS_LABEL_W = 22;
    private static final int MS_BOX_W = 44;
    private static final int ROW_H = 20;
    private static final int GAP = 4;

    private IntervalRow leftRow;
    private IntervalRow rightRow;

    public AutoclickerSettingsScreen() {
        super(Component.translatable("simpleautoclicker.settings.title"));
    }

    @Override
    protected void init() {
        AutoclickerConfig cfg = ConfigIo.get();
        // Centers the 300-wide row: on an 854-wide screen, x = 277.
        int x = (this.width - ROW_W) / 2;
        int y = 60;

        leftRow = new IntervalRow(x, y, "simpleautoclicker.settings.left_interval",
            () -> cfg.leftIntervalMs, v -> cfg.leftIntervalMs = v);
        y += ROW_H + GAP;
        rightRow = new IntervalRow(x, y, "simpleautoclicker.settings.right_interval",
            () -> cfg.rightIntervalMs, v -> cfg.rightIntervalMs = v);
        y += ROW_H + 12;

        addRenderableWidget(Button.builder(Component.translatable("simpleautoclicker.settings.done"),
            b -> onClose()).bounds(x + (ROW_W - 80) / 2, y, 80, 20).build());
    }

    @Override
    public void onClose() {
        // The boxes are reset to the stored value, so only the last valid edit survives and
        // half-typed text is dropped.
        leftRow.commitBoxes();
        rightRow.commitBoxes();
        ConfigIo.save();
        this.minecraft.setScreenAndShow(null);
    }

    /**
     * One interval row: a slider paired with seconds + milliseconds boxes, all bound to the same config value.
     */
    private final class IntervalRow {
        private final IntSupplier getter;
        private final IntConsumer setter;
        private final IntervalSlider slider;
        private final EditBox secondsBox;
        private final EditBox msBox;
        /**
         * True while the code itself rewrites the boxes, so their responders skip parsing a
         * half-updated pair.
         */
        private boolean syncing;

        IntervalRow(int x, int y, String sliderLabelKey, IntSupplier getter, IntConsumer setter) {
            this.getter = getter;
            this.setter = setter;

            // Must come after the getter and setter are assigned, because the slider reads the
            // getter in its constructor.
            this.slider = new IntervalSlider(x, y, sliderLabelKey);
            addRenderableWidget(this.slider);

            int bx = x + SLIDER_W + GAP;
            addRenderableWidget(new StringWidget(bx, y, SEC_LABEL_W, ROW_H,
                Component.translatable("simpleautoclicker.settings.seconds"), font));
            bx += SEC_LABEL_W;
            secondsBox = new CommittingEditBox(bx, y, SEC_BOX_W,
                Component.translatable("simpleautoclicker.settings.seconds"));
            addRenderableWidget(secondsBox);

            bx += SEC_BOX_W + GAP;
            addRenderableWidget(new StringWidget(bx, y, MS_LABEL_W, ROW_H,
                Component.translatable("simpleautoclicker.settings.millis"), font));
            bx += MS_LABEL_W;
            msBox = new CommittingEditBox(bx, y, MS_BOX_W,
                Component.translatable("simpleautoclicker.settings.millis"));
            addRenderableWidget(msBox);

            syncFromConfig();
        }

        private void onBoxEdited() {
            if (syncing) {
                return;
            }
            int total = IntervalInput.parseTotalMs(secondsBox.getValue(), msBox.getValue());
            // Invalid text leaves the stored value and the slider untouched.
            if (total != IntervalInput.INVALID) {
                setter.accept(total);
                // Only the slider is refreshed, so the boxes keep the text exactly as typed.
                slider.syncFromConfig();
            }
        }

        /** Rewrites the boxes from the stored value, dropping any invalid text. */
        void commitBoxes() {
            syncFromConfig();
        }

        private void syncFromConfig() {
            syncing = true;
            int total = getter.getAsInt();
            secondsBox.setValue(String.valueOf(IntervalInput.secondsPart(total)));
            msBox.setValue(String.valueOf(IntervalInput.millisPart(total)));
            slider.syncFromConfig();
            syncing = false;
        }

        /** EditBox that applies valid edits as typed and normalizes its row when focus leaves. */
        private final class CommittingEditBox extends EditBox {
            CommittingEditBox(int x, int y, int w, Component label) {
                super(AutoclickerSettingsScreen.this.font, x, y, w, ROW_H, label);
                setMaxLength(7);
                setResponder(s -> onBoxEdited());
            }

            @Override
            public void setFocused(boolean focused) {
                boolean hadFocus = isFocused();
                super.setFocused(focused);
                // Commits only when focus is actually lost, not when focus is gained or set again.
                if (hadFocus && !focused) {
                    commitBoxes();
                }
            }
        }

        private final class IntervalSlider extends AbstractSliderButton {
            private final String labelKey;

            IntervalSlider(int x, int y, String labelKey) {
                // The start position is replaced by syncFromConfig() below.
                super(x, y, SLIDER_W, ROW_H, Component.empty(), 0.0D);
                this.labelKey = labelKey;
                syncFromConfig();
            }

            /** Maps the slider position to a millisecond value in 50..10000, snapped to 50 ms steps. */
            private int millis() {
                int min = AutoclickerConfig.MIN_INTERVAL_MS;
                int max = AutoclickerConfig.MAX_INTERVAL_MS;
                int step = AutoclickerConfig.MS_PER_TICK;
                // Example: value 0.5 gives raw 5025. Then 5025 / 50 = 100.5 rounds to 101, which
                // becomes 5050 ms.
                int raw = (int) Math.round(min + (max - min) * value);
                return Math.clamp(Math.round((float) raw / step) * step, min, max);
            }

            void syncFromConfig() {
                int min = AutoclickerConfig.MIN_INTERVAL_MS;
                int max = AutoclickerConfig.MAX_INTERVAL_MS;
                // This is the inverse of millis(). For example, 5050 ms maps to 5000 / 9950, or
                // about 0.5025.
                value = (double) (getter.getAsInt() - min) / (max - min);
                updateMessage();
            }

            @Override
            protected void updateMessage() {
                setMessage(Component.translatable(labelKey, String.valueOf(getter.getAsInt())));
            }

            @Override
            protected void applyValue() {
                setter.accept(millis());
                // Moves the handle onto the 50 ms step that was stored and relabels it with that
                // value.
                syncFromConfig();
            }
        }
    }
}
