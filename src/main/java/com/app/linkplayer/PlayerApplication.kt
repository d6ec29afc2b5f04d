/*
 * Adds nothing to PlayerApplicationBase, and HomeTest reaches ApplicationComponent through its
 * generatedComponent.
 */
package com.app.linkplayer

import app.ui.PlayerApplicationBase

class PlayerApplication : PlayerApplicationBase()
