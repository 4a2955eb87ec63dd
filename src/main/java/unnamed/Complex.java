/*
 * Immutable complex number. add, subtract and multiply each return a new instance and never change
 * either operand.
 */
package unnamed;

import java.util.Objects;

public class Complex {
  private final double real;
  private final double imaginary;

  public Complex(double realPart, double imaginaryPart) {
    this.real = realPart;
    this.imaginary = imaginaryPart;
  }

  public double getReal() {
    return real;
  }

  public double getImaginary() {
    return imaginary;
  }

  public Complex add(Complex b) {
    double realNew = real + b.real;
    double imgNew = imaginary + b.imaginary;
    return new Complex(realNew, imgNew);
  }

  public Complex subtract(Complex b) {
    double realNew = real - b.real;
    double imgNew = imaginary - b.imaginary;
    return new Complex(realNew, imgNew);
  }

  public Complex multiply(Complex b) {
    // (a+bi)(c+di) = (ac−bd) + (ad+bc)i; for example (1+2i)(3+4i) = −5+10i.
    double realNew = real * b.real - imaginary * b.imaginary;
    double imgNew = real * b.imaginary + imaginary * b.real;
    return new Complex(realNew, imgNew);
  }

  public double abs() {
    // Math.hypot computes the square root of the sum of squares without overflow or underflow in
    // between; (3, 4) gives 5.0.
    return Math.hypot(real, imaginary);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    // An exact class match, so subclass instances never compare equal.
    if (Complex.class != obj.getClass()) {
      return false;
    }
    Complex tmp = (Complex) obj;
    return real == tmp.real && imaginary == tmp.imaginary;
  }

  @Override
  public int hashCode() {
    return Objects.hash(real, imaginary);
  }

  @Override
  public String toString() {
    // Prints the magnitude first; new Complex(3, 4) gives "hypot: 5.0, complex: 3.0+4.0i", and a
    // negative imaginary part prints as "+-".
    return String.format("hypot: %s, complex: %s+%si", abs(), real, imaginary);
  }

}
