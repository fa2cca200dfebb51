package io.github.evvanor.simpleautoclicker.core;

/**
 * Lógica pura de um autoclicker por botão: liga/desliga e decide em qual
 * tick disparar o clique. Não conhece Minecraft nem Fabric.
 */
public final class ClickerTimer {
    private boolean enabled;
    /** Ticks que ainda faltam antes do próximo disparo. */
    private int cooldown;

    /** Indica se a rotina está ligada no momento. */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Inverte o estado ligado/desligado.
     *
     * @return o novo estado (true = ligado).
     */
    public boolean toggle() {
        enabled = !enabled;
        // Clearing the cooldown makes the first tick after turning on fire at once.
        cooldown = 0;
        return enabled;
    }

    /** Força desligado. */
    public void disable() {
        enabled = false;
        cooldown = 0;
    }

    /**
     * Avança um tick do cliente e informa se deve disparar o clique agora.
     *
     * @param intervalTicks intervalo entre cliques, em ticks (mínimo 1).
     * @return true se for hora do jogador clicar neste tick.
     */
    public boolean tick(int intervalTicks) {
        if (!enabled) return false;
        // Keeps the cooldown set below from going negative.
        final int interval = Math.max(1, intervalTicks);
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        // Fires now and then skips interval-1 ticks, so interval 4 fires on every fourth tick and
        // interval 1 fires every tick.
        cooldown = interval - 1;
        return true;
    }
}
