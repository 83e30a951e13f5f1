/*
 * Runs the maven2Gradle task on copies of sample Maven builds and checks the Gradle files it
 * writes: a single-module build, a multi-module build with settings and per-module builds, and a
 * folder without a pom. Each sample is copied into a fresh temporary folder before conversion, so
 * the samples themselves are never overwritten.
 */
package org.gradle.api.plugins.maven

import org.apache.tools.ant.taskdefs.Copy
import org.apache.tools.ant.types.FileSet
import org.gradle.Runner
import org.gradle.api.Project
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class Maven2GradlePluginTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder()

    private File convert(String sample) {
        File folder = temporaryFolder.newFolder(sample)
        // Copies every file under samples/<sample>, including the build.gradle that applies the
        // plugin; conversion later overwrites that same build.gradle.
        new Copy(project: new org.apache.tools.ant.Project(), todir: folder).tap { addFileset(new FileSet(dir: new File("samples/$sample"))) }.execute()
        // Evaluation runs the copied build script, so the plugin must register maven2Gradle there
        // or findByName below gives null and the call fails.
        Project project = Runner.evaluate(folder)
        project.tasks.findByName('maven2Gradle').execute()
        folder
    }

    @Test
    void writesCoordinatesRepositoriesAndDependenciesByScope() {
        String build = new File(convert('single'), 'build.gradle').text

        assert build.contains("id 'java'")
        assert build.contains("group = 'com.acme'") && build.contains("version = '1.2'")
        assert build.contains("maven { url 'https://repo.acme.com/maven' }")
        // A dependency with compile scope or no scope is written as implementation, with group,
        // artifact and version joined by colons.
        assert build.contains("implementation 'org.slf4j:slf4j-api:2.0.17'")
        assert build.contains("compileOnly 'javax.servlet:servlet-api:2.5'")
        assert build.contains("testImplementation 'junit:junit:4.13.2'")
    }

    @Test
    void writesSettingsAndABuildPerModule() {
        File folder = convert('multi')

        // The exact text pins the order: rootProject.name comes from the root pom's artifactId,
        // and include lines follow the order the root pom lists its modules.
        assert new File(folder, 'settings.gradle').text == "rootProject.name = 'multi'\ninclude 'lib'\ninclude 'app'\n"
        // The root pom's packaging has no Gradle plugin mapped to it, so its build.gradle gets no
        // plugins block.
        assert !new File(folder, 'build.gradle').text.contains('plugins')
        String app = new File(folder, 'app/build.gradle').text
        assert app.contains("id 'war'") && app.contains("version = '2.0'")
        // A dependency whose artifactId names a listed module becomes a project dependency rather
        // than a Maven coordinate.
        assert app.contains("implementation project(':lib')")
        assert app.contains("runtimeOnly 'org.postgresql:postgresql:42.7.4'")
        assert new File(folder, 'lib/build.gradle').text.contains("id 'java'")
    }

    @Test
    void failsWithoutAPom() {
        File folder = temporaryFolder.newFolder('empty')
        // The folder has a build script that applies the plugin but no pom.xml, so the task itself
        // must be what fails.
        new File(folder, 'build.gradle').text = 'apply plugin: org.gradle.api.plugins.maven.Maven2GradlePlugin'

        try {
            Runner.evaluate(folder).tasks.findByName('maven2Gradle').execute()
            // An assertion failure is an Error, not an IllegalStateException, so it escapes the
            // catch and fails the test when nothing is thrown.
            assert false
        } catch (IllegalStateException e) {
            assert e.message.contains('pom.xml does not exist')
        }
    }
}
