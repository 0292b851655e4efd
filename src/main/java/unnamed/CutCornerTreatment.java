package unnamed;

/**
 * A cut (chamfered) corner: starts the outline at (0, size * interpolation), then adds a line to the
 * point (size * interpolation, 0).
 */
public final class CutCornerTreatment extends AnimatorCallbackBase {

	@Override
	public final void getCornerPath(PathRecorder path, float interpolation, float size) {
		path.reset(size * interpolation, 180.0f, 90.0f);
		path.lineTo(
				(float) (Math.sin(Math.toRadians(90.0)) * size * interpolation),
				(float) (Math.sin(Math.toRadians(0.0)) * size * interpolation)
		);
	}
}
