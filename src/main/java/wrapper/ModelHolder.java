/*
 * Wraps one DetectorOptions in a public final field that the constructor sets once.
 */
package wrapper;

import model.DetectorOptions;

public final class ModelHolder {
  public final DetectorOptions model;

  public ModelHolder(DetectorOptions detectorOptions) {
    this.model = detectorOptions;
  }
}
