package io.github.evvanor.simpleautoclicker.core.config;

/**
 * Estado persistente do mod: as velocidades de cada autoclicker.
 *
 * <p>As velocidades são guardadas em milissegundos e convertidas para ticks,
 * que é onde o jogo efetivamente dispara o clique. Uma classe pura, sem
 * dependências do jogo.
 */
public final class AutoclickerConfig {
    /** Duração de um tick do Minecraft (20 ticks por segundo). */
    public static final int MS_PER_TICK = 50;

    /** Intervalos mínimo e máximo de cada autoclicker. */
    public static final int MIN_INTERVAL_MS = 50;
    /**
     * 10000 ms is 200 ticks. The 50 ms minimum is one tick.
     */
    public static final int MAX_INTERVAL_MS = 10_000;

    /** Velocidade em que um autoclicker começa / é restaurada. */
    public static final int DEFAULT_INTERVAL_MS = 200;

    /** Intervalo entre cliques do botão esquerdo, em milissegundos. */
    public int leftIntervalMs = DEFAULT_INTERVAL_MS;

    /** Intervalo entre cliques do botão direito, em milissegundos. */
    public int rightIntervalMs = DEFAULT_INTERVAL_MS;

    /** Mantém os valores dentro da faixa suportada. */
    public void clamp() {
        // Both fields are clamped independently, so one field out of range does not reset the
        // other.
        leftIntervalMs = clampMs(leftIntervalMs);
        rightIntervalMs = clampMs(rightIntervalMs);
    }

    private static int clampMs(int ms) {
        // 0 indica valor não preenchido: usa o default.
        if (ms == 0) return DEFAULT_INTERVAL_MS;
        return Math.clamp(ms, MIN_INTERVAL_MS, MAX_INTERVAL_MS);
    }

    /** Intervalo do autoclicker esquerdo já convertido para tick do jogo. */
    public int leftIntervalTicks() {
        return ticksFromMs(leftIntervalMs);
    }

    /** Intervalo do autoclicker direito já convertido para tick do jogo. */
    public int rightIntervalTicks() {
        return ticksFromMs(rightIntervalMs);
    }

    /** Converte ms para ticks arredondando ao mais próximo, com mínimo de 1 tick. */
    public static int ticksFromMs(int ms) {
        // Rounds to the nearest tick, with halves going up. For example, 75 ms is 1.5, which gives
        // 2 ticks, and 120 ms is 2.4, which gives 2. The floor of 1 covers values under 25 ms.
        return Math.max(1, Math.round((float) ms / MS_PER_TICK));
    }
}
