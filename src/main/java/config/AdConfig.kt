package config

/**
 * Held by both screens as their ad settings guard.
 */
class AdConfig
