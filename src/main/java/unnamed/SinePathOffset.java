package unnamed;

/**
 * Starts the outline at (0, amplitude * x), then adds a line to the point (amplitude * x, 0).
 */
public final class SinePathOffset extends AnimatorListenerBase2 {

	@Override
	public final void getCornerPath(PathRecorder path, float x, float amplitude) {
		path.arcTo(amplitude * x, 180.0f, 90.0f);
		path.lineTo(
				(float) (Math.sin(Math.toRadians(90.0)) * amplitude * x),
				(float) (Math.sin(Math.toRadians(0.0)) * amplitude * x)
		);
	}
}
