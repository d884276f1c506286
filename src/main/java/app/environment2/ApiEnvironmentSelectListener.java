package app.environment2;

import app.environment.Environment;

/**
 * Called only with a non-null environment, once the row has been bound.
 */
public interface ApiEnvironmentSelectListener {
  void onEnvironmentSelected(Environment environment);
}
