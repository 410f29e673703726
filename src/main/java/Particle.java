public class Particle {

    int startX;           // Particle's X position in world coordinates
    int startY;           // Particle's Y position in world coordinates
    int offsetX;
    int offsetY;
    int step;             // Particle's current animation step
    int length;
    int age;
    int maxAge;           // Step at which the particle is no longer drawn
    boolean active;       // Indicates whether this Particle is active
    byte type;            // Particle's type/appearance

    /**
     * Starts inactive, so Camera.drawParticles skips it until it is activated.
     */
    public Particle() {
        this.active = false;
    }

}
