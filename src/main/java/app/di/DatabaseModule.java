package app.di;

/**
 * The module that ApplicationComponent is created with; DatabaseProvider provides its database.
 */
public final class DatabaseModule {
}
