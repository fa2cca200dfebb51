package io.github.evvanor.simpleautoclicker.core;

import io.github.evvanor.simpleautoclicker.core.config.AutoclickerConfig;

/**
 * Conversão pura dos campos de texto "segundos" + "milissegundos" para o
 * intervalo total em ms.
 */
public final class IntervalInput {
    /** Sinaliza uma entrada inválida (caractere não numérico ou sem dígitos). */
    public static final int INVALID = -1;

    private IntervalInput() {
    }

    /**
     * Soma segundos (com fração opcional, ex.: "0.2") e ms extras, e faz clamp
     * ao intervalo suportado [{@link AutoclickerConfig#MIN_INTERVAL_MS},
     * {@link AutoclickerConfig#MAX_INTERVAL_MS}].
     *
     * @return o total em ms, ou {@link #INVALID} se os campos contiverem lixo.
     */
    public static int parseTotalMs(String secondsText, String msText) {
        final String seconds = secondsText.trim();
        final String millis = msText.trim();

        if (seconds.isEmpty() && millis.isEmpty()) return INVALID;
        // The patterns accept "5", "5.", ".5" and "0.2". A lone "." passes them but has no digits,
        // so it is rejected here.
        if (!seconds.matches("\\d*(\\.\\d*)?") || seconds.equals(".")) return INVALID;
        if (!millis.matches("\\d*")) return INVALID;

        final long total;
        try {
            // Rounding absorbs floating-point error, so "0.2" gives exactly 200 ms.
            final long secondsMs = seconds.isEmpty() ? 0 : Math.round(Double.parseDouble(seconds) * 1000.0);
            // Long.parseLong throws for digit runs too long for a long, and the catch turns that
            // into INVALID.
            final long extraMs = millis.isEmpty() ? 0 : Long.parseLong(millis);
            total = secondsMs + extraMs;
        } catch (NumberFormatException ex) {
            return INVALID;
        }

        // For example, "0.02" (20 ms) becomes 50, and "15" (15000 ms) becomes 10000.
        return Math.clamp(total,
                AutoclickerConfig.MIN_INTERVAL_MS, AutoclickerConfig.MAX_INTERVAL_MS);
    }

    /** Parte em segundos inteiros de um total em ms, para preencher o campo. */
    public static int secondsPart(int totalMs) {
        // For example, 1250 ms gives 1 second here and 250 ms from millisPart.
        return totalMs / 1000;
    }

    /** Parte em ms restantes de um total em ms, para preencher o campo. */
    public static int millisPart(int totalMs) {
        return totalMs % 1000;
    }
}
